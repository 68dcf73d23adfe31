/*
 * Entry point that runs the evaluation pipeline once on hard-coded absolute folders for data,
 * narratives, their annotations and output.
 */
package main;

import debug.EvaluationTest;

import java.io.File;
import java.io.IOException;

public class Main {
	
	/**
	 * Data and narrative sources are passed as File objects, while the annotation and output
	 * locations go in as plain path strings.
	 */
	static File dataSrc = new File("/home/analyst/DataNarrationsEval/Data");
	static File narrativeSrc = new File("/home/analyst/DataNarrationsEval/Narratives");
	static String annotationPathNarratives =   "/home/analyst/DataNarrationsEval/NarrativesAnnotations";
	static String annotationPathData =   "/home/analyst/DataNarrationsEval/DataAnnotations";
	static String outputPath = "/home/analyst/DataNarrationsEval/Output";

	public static void main(String[] args) throws IOException {
		EvaluationTest.testEvalPipeline(dataSrc, narrativeSrc,  annotationPathNarratives, annotationPathData, outputPath);
	}
}
