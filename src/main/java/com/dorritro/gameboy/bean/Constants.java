/*
 * Groups integer codes for touch input, player states, game styles, enemies, pickups, bullets,
 * screens and death causes as constant interfaces, with no behaviour of their own.
 */
package com.dorritro.gameboy.bean;

public class Constants {
	
	public final static boolean OPEN_DEBUG=false;

	/**
	 * The non-zero values are distinct single bits, so several can be ORed into one mask; TOUCH_NO
	 * means no bit is set.
	 */
	public interface TouchEventType{
		int TOUCH_NO=0;
		int TOUCH_FIRE=1;
		int TOUCH_PAUSE=1<<1;
		int TOUCH_POWER_FIRE=1<<2;
		int TOUCH_JUMP=1<<3;
	}
	
	public interface Player{
		int PLAYER_RUN=0;
		int PLAYER_JUMPUP=1;
		int PLAYER_JUMPDOWN=2;
		int PLAYER_FIRE=3;
		int PLAYER_FALLDOWN=4;
		int PLAYER_UNDEAD=5;
	}
	
	public interface GampType{
		/**
		 * The three styles are 0x0111, 0x0112 and 0x0113, in that order.
		 */
		int STYLE_LAND=0x0111;
		int STYLE_SKY=STYLE_LAND+1;
		int STYLE_START=STYLE_LAND+2;
	}
	
	/**
	 * Enemy codes run without gaps from 0x0321 to 0x0324; ENEMY_FLY_DRAGON is the last, not the
	 * base.
	 */
	public interface EnemyType{
		int ENEMY_FLY_DRAGON1=0x0321;
		int ENEMY_FLY_DRAGON=ENEMY_FLY_DRAGON1+3;
		int ENEMY_ROAD_DRAGON=ENEMY_FLY_DRAGON1+1;
		int ENEMY_ROAD_BLOCK=ENEMY_FLY_DRAGON1+2;
	}
	
	public interface FoodType{
		int FOOD_BULLET=100;
		int FOOD_HEART=FOOD_BULLET+1;
		int FOOD_UNDEAD=FOOD_BULLET+2;
	}
	
	public interface Bullet{
		/**
		 * Bullet kinds run without gaps from BULLET_DART at 0x0101 up to BULLET_POWER_DART at
		 * 0x0105, centred on BULLET_BOSS.
		 */
		int BULLET_BOSS=0x0103;
		int BULLET_DAO=BULLET_BOSS-1;
		int BULLET_DART=BULLET_BOSS-2;
		int BULLET_POWER_DAO=BULLET_BOSS+1;
		int BULLET_POWER_DART=BULLET_BOSS+2;
		
		int BULLET_SPEED_PLAYER=15;
		int BULLET_SPEED_BOSS=20;
	}
	public interface GameStatus{
		int GAME_LOADING = -1;
		int GAME_MENU = 0;
		int GAME_PLAYING = 1;
		int GAME_OVER = 2;
		int GAME_PAUSE=3;
		int GAME_MORE=4;
		int GAME_BOX=5;
		int GAME_ACHI=6;
	}
	public interface DeadType{
		int DEAD_FLY_DRAGON=0x0301;
		int DEAD_ROAD_DRAGON=DEAD_FLY_DRAGON+1;
		int DEAD_BOSS=DEAD_FLY_DRAGON+2;
	}
}
