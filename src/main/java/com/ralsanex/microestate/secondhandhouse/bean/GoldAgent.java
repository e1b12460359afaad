/*
 * Serializable record of one featured agent's name, photo, company and two extension numbers.
 * CommunityDetailBeanParse fills it through these setters with optString, so absent keys arrive as
 * empty strings rather than null.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import java.io.Serializable;

public class GoldAgent implements Serializable {
	public String realname;
	public String facephoto;
	public String agentcompany;
	public String ext_number1;
	public String ext_number2;

	public String getFacephoto() {
		return facephoto;
	}

	public void setFacephoto(String facephoto) {
		this.facephoto = facephoto;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAgentcompany() {
		return agentcompany;
	}

	public void setAgentcompany(String agentcompany) {
		this.agentcompany = agentcompany;
	}

	public String getExt_number1() {
		return ext_number1;
	}

	public void setExt_number1(String ext_number1) {
		this.ext_number1 = ext_number1;
	}

	public String getExt_number2() {
		return ext_number2;
	}

	public void setExt_number2(String ext_number2) {
		this.ext_number2 = ext_number2;
	}

}
