/*
 * Holds process-wide static state shared by the activities: the promoted-app package and name
 * lists, and the flag marking them loaded.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import java.util.ArrayList;

public class Steven_Lewang_Utils {

	public static ArrayList<String> packArr = null;
	public static boolean packageisLoad = false;
	public static ArrayList<String> namearr = null;
	public static ArrayList<String> data=new ArrayList<>();
	public static ArrayList<String>description=new ArrayList<>();
	
}
