/*
 * Gives the seven button and background images of the pop and exit views fixed names, each bound
 * to its compile-time R.raw resource id.
 */
package com.zaldeto.crosspromotion;

/**
 * The placeholder images in res/raw that loadButtonImages falls back on.
 */
public class RawResIds {
	public static final int popOkImage = R.raw.ic_popok;
	public static final int popCancelImage = R.raw.ic_popcancel;
	public static final int closeImage = R.raw.ic_newexit_close;
	public static final int topBgImage = R.raw.ic_newexit_topbg;
	public static final int bottomBgImage = R.raw.ic_newexit_bottombg;
	public static final int yesImage = R.raw.ic_newexit_yes;
	public static final int noImage = R.raw.ic_newexit_no;
}
