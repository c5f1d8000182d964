/*
 * Checks that the match percentages of two names stay within 0 to 100, repeat for the same names,
 * and differ for the other names it tries.
 */
package com._5c_basic.lovematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchTest {
	private static String results(String first, String second) {
		StringBuffer results = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			int match = Main.match(first, second, i);
			assertTrue(match >= 0 && match <= 100);
			results.append(match).append(' ');
		}
		return results.toString();
	}

	@Test
	public void sameNamesGiveTheSameResultsAndOtherNamesOthers() {
		assertEquals(results("张伟", "李娜"), results("张伟", "李娜"));
		assertFalse(results("张伟", "李娜").equals(results("张伟", "王芳")));
		// A one-letter change to the second name must change at least one of the four results.
		assertFalse(results("Tom", "Ann").equals(results("Tom", "Anne")));
	}
}
