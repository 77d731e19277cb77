/*
 * Holds a static connectivity message that is not final, so any code may reassign it.
 */
package com.melravo.bettingtips.utils;

public class Warnings {

	public static String internetProblemText = "Please check your internet connection...";
}
