package com.zaldeto.crosspromotion.model;

/**
 * One cross-promotion ad as the server's JSON gives it.
 */
public class AdItem {
	/**
	 * For pop items this is set from the portrait or landscape URL by orientation; the exit JSON
	 * sends it directly.
	 */
	public String imageUrl;
	public String link;
	public String bgColor;
	public String landscapeImageUrl;
	public String portraitImageUrl;
}
