/*
 * Three shared static int counters, each zero until code assigns it.
 */
package com.dorrovik.turkey.run.game.extras;

public class CurrentMission 
{
	public static int missionCount1;
	public static int missionCount2;
	public static int missionCount3;
}
