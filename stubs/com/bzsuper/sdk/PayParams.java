package com.bzsuper.sdk;

/** Stand-in for BzSDK's payment parameters, which the game fills in. */
public class PayParams {
	private String orderID, roleId, roleName, serverName, productName, productDesc;
	private int serverId, roleLevel, price;

	public String getOrderID() { return orderID; }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public String getServerName() { return serverName; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductDesc() { return productDesc; }
	public int getServerId() { return serverId; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public int getRoleLevel() { return roleLevel; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
}
