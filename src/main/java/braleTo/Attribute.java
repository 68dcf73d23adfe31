/*
 * Holds a title, a list of metadata strings and a set of term sets; addConcepts stores each term
 * set as one element, so an equal set added twice is kept once.
 */
package braleTo;

import java.util.ArrayList;
import java.util.HashSet;

public class Attribute{
	public String title;
	public ArrayList<String> metadata;
	public HashSet<HashSet<String>> concepts;
	
	
	public Attribute(String title) {
		super();
		this.title = title;
		this.metadata = new ArrayList<String>();
		this.concepts = new HashSet<HashSet<String>>();
	}
	
	public void addConcepts(HashSet<String> terms) {
		this.concepts.add(terms);
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the stored list itself, so callers' changes show up here.
	 */
	public ArrayList<String> getMetaData() {
		return metadata;
	}

	public HashSet<HashSet<String>> getConcepts() {
		return concepts;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMetaData(ArrayList<String> metaData) {
		this.metadata = metaData;
	}

}
