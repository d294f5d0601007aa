package com.jalrorix.c;

/**
 * One entry of the viewing history. selected starts false and is only a UI flag; time stays a
 * string and is never parsed here.
 */
public class Enrollment {
	private String institutionId; 
	private String label;
	private String institutionName;
	private String time;
	private String logo; 
	private boolean selected = false;
	
	public void setLabel(String label) {
		this.label = label;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public String getTime() {
			return time;
	}

	public String getLogo() {
		return logo;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public String getLabel() {
		return label;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
