package braleTo;

import java.io.File;
import java.util.ArrayList;

public class DataSet{
	File src;
	ArrayList<Attribute> attributes = new ArrayList<Attribute>();

	public DataSet(File src) {
		this.src = src;
	}

	/**
	 * Attributes keep the order added; on a tie the matchers keep the first.
	 */
	public void addAttribute(Attribute a) {
		this.attributes.add(a);
	}

	public ArrayList<Attribute> getAttributes() {
		return attributes;
	}

	public File getSrc() {
		return src;
	}
}
