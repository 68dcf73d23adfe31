/*
 * Runs the whole pipeline on temporary files and checks both output files of the one narrative as
 * sets of lines, so line order is not tested.
 */
package debug;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EvaluationPipelineTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File write(String path, String... lines) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), Arrays.asList(lines));
		return f;
	}

	HashSet<String> lines(String path) throws Exception {
		return new HashSet<String>(Files.readAllLines(new File(tmp.getRoot(), path).toPath()));
	}

	@Test
	public void pipelineWritesMatchingAndRefinementPerNarrative() throws Exception {
		File a = write("Data/a.csv", "trip, city ,land", "x,Paris,France");
		File b = write("Data/b.csv", "when,where");
		// The unknown line names no header cell and is dropped; the spaces in "country, nation"
		// are trimmed away.
		write("DataAnnotations/a.csv", "trip|travel,trip", "city|city,town", "land|country, nation", "unknown|travel,trip");
		write("DataAnnotations/b.csv", "when|travel,trip|date", "where|city,town");
		write("Narratives/story.txt", "Paris, France.");
		// The empty and note lines are ignored; the relation line creates the event stay, which
		// has no concepts and gets no output line.
		write("NarrativesAnnotations/story.txt", "event|visit|travel,trip", "property|visit|Paris|place|city, town", "",
				"fact|Paris|France|country|country,nation", "relation|visit|stay|then", "note|ignored");
		String root = tmp.getRoot().getPath();

		EvaluationTest.testEvalPipeline(new File(root, "Data"), new File(root, "Narratives"), root + "/NarrativesAnnotations", root + "/DataAnnotations", root + "/Output");

		// visit {travel,trip} fully matches trip; against when's {travel,trip},{date} it shares 1
		// of 2 concepts, giving 0.5.
		assertEquals(new HashSet<String>(Arrays.asList("(1.0) visit-> trip (" + a + ")", "(0.5) visit-> when (" + b + ")")),
				lines("Output/SchemaMatching/story.txt"));
		assertEquals(new HashSet<String>(Arrays.asList("(1.0) place-> city (" + a + ")", "(1.0) place-> where (" + b + ")", "(1.0) country-> land (" + a + ")")),
				lines("Output/SchemaRefinement/story.txt"));
	}
}
