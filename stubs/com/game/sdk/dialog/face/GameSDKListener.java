package com.game.sdk.dialog.face;

import com.game.sdk.api.event.GameSwitchXHEvent;

/** Stand-in for the channel SDK's listener of its floating menu and server events. */
public interface GameSDKListener {
	void onWebSocketHeart(String webSocketMessageBean);

	void onSwitchAccount(boolean gameSwitchEvent);

	void onSwitchXhUser(GameSwitchXHEvent gameSwitchXHEvent);
}
