/*
 * Holds mutable static tuning values for speed, map block length and spawn densities, and
 * setLevelParma overwrites them all at once from run distance and screen width. It maps the
 * distance to a level, picks the background speed from the width, and derives the map speed from
 * that.
 */
package com.dorritro.gameboy.bean;

public class LevelParma {
	
	public static int gameBackgroudSpeed=5;//背景移动速度
	/**
	 * Computed once at class load as 25; later changes to gameBackgroudSpeed reach it only through
	 * setLevelParma.
	 */
	public static int gameMapSpeed=gameBackgroudSpeed*5;
	public static int mapDistants=190;//地图块长度
	public static int flyDragonDisplay=50;//飞龙出现密度
	/**
	 * Until setLevelParma runs, this 60 and roadDragonDisplay's 30 differ from level 1's values of
	 * 70 and 40.
	 */
	public static int flyDragonDisplay1=60;//飞龙出现密度
	public static int roadDragonDisplay=30;//滑行龙出现密度
	public static int dartDisplay=200;//飞镖出现密度
	public static int heartDisplay=250;//血心出现密度
	public static int undeadDisplay=300;//道具出现密度
	public static int bossDisplay=400;//boss出现密度
	public static int bossBulletDisplay=90;//boss子弹出现密度
	public static int roleUndeatDistant=120;
	/**
	 * 通过奔跑距离设置等级参数
	 * @param runDistant 奔跑距离
	 * @param screenW 设备宽度
	 */
	public static void setLevelParma(int runDistant,int screenW){
		
		int level=1;
		
		// Both thresholds are exclusive: a distance of 2500 gives level 2, 1300 gives level 1, and
		// 2000 gives level 2.
		if(runDistant>2500){
			level=3;
		}else if(runDistant>1300){
			level=2;
		}
		
		switch (level) {
		case 1:
			if(screenW>=1920){
				gameBackgroudSpeed=9;
			}else{
				if(screenW>=1080){
					gameBackgroudSpeed=5;
				}else{
					gameBackgroudSpeed=4;
				}
			}
			gameMapSpeed=gameBackgroudSpeed*5;
			mapDistants=190;
			flyDragonDisplay=50;
			flyDragonDisplay1=70;
			roadDragonDisplay=40;
			dartDisplay=200;
			heartDisplay=250;
			undeadDisplay=300;
			bossDisplay=600;
			bossBulletDisplay=90;
			roleUndeatDistant=120;
			
			break;
			
		case 2:
			if(screenW>=1920){
				gameBackgroudSpeed=12;
			}else{
				if(screenW>=1080){
					gameBackgroudSpeed=6;
				}else{
					gameBackgroudSpeed=5;
				}
			}
			gameMapSpeed=gameBackgroudSpeed*5;
			mapDistants=190;
			flyDragonDisplay=30;
			flyDragonDisplay1=50;
			roadDragonDisplay=30;
			dartDisplay=200;
			heartDisplay=300;
			undeadDisplay=300;
			bossDisplay=450;
			bossBulletDisplay=60;
			roleUndeatDistant=150;
			
			break;
		
		case 3:
			if(screenW>=1920){
				gameBackgroudSpeed=15;
			}else{
				if(screenW>=1080){
					gameBackgroudSpeed=7;
				}else{
					gameBackgroudSpeed=6;
				}
			}
			// Level 3 multiplies by 4, not 5, so a 1920-wide screen gets a map speed of 60 instead
			// of 75.
			gameMapSpeed=gameBackgroudSpeed*4;
			mapDistants=190;
			flyDragonDisplay=30;
			flyDragonDisplay1=40;
			roadDragonDisplay=25;
			dartDisplay=200;
			heartDisplay=250;
			undeadDisplay=400;
			bossDisplay=400;
			bossBulletDisplay=40;
			roleUndeatDistant=180;
			
			break;

		default:
			break;
		}
	}

}
