// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

import org.bukkit.Achievement;
import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike the real event.
 */
public class PlayerAchievementAwardedEvent {
	private final Player player;
	private final Achievement achievement;

	public PlayerAchievementAwardedEvent(Player player, Achievement achievement) {
		this.player = player;
		this.achievement = achievement;
	}

	public Player getPlayer() {
		return player;
	}

	public Achievement getAchievement() {
		return achievement;
	}
}
