/*
 * Plain holder of four text fields for one ad image or recommended app. It extends nothing and has
 * no logic. A parser fills it through the setters and the screen reads it through the getters.
 */
package com.ralsanex.microestate.main.view;

/**
 * An ad image or a recommended app of the "more" screen (MoreView.loadAppList).
 */
public class AppRecommendBean {
	private String title;
	private String pic;
	private String logo;
	/**
	 * download_link is stored as given; nothing here checks it.
	 */
	private String download_link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDownload_link() {
		return download_link;
	}

	public void setDownload_link(String download_link) {
		this.download_link = download_link;
	}
}
