/*
 * Checks Etudiant ids, averages and text form through its public fields and methods.
 */
package fendarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EtudiantTest {

	@Test
	void idFaitDuNomEnMinusculesEtDUnNumeroPartage() {
		Etudiant a = new Etudiant("Dupont", "Jean");
		Etudiant b = new Etudiant("Martin", "Paul");
		assertTrue(a.id.matches("dupont\\d+"), a.id);
		// The number is read from a's id, so the test holds whatever the shared counter starts at:
		// if a is dupont7, b must be martin8.
		int numA = Integer.parseInt(a.id.substring("dupont".length()));
		assertEquals("martin" + (numA + 1), b.id);
	}

	@Test
	void moyenneDesNotesEtZeroSansNote() {
		Etudiant e = new Etudiant("Dupont", "Jean");
		assertEquals(0., e.moyenne());
		e.addNote(12);
		e.addNote(15);
		// (12 + 15) / 2 = 13.5, while before any note the average is 0.
		assertEquals(13.5, e.moyenne());
	}

	@Test
	void moyenneGeneraleEtZeroPourUnTableauVide() {
		Etudiant a = new Etudiant("Dupont", "Jean");
		a.addNote(10);
		a.addNote(14);
		Etudiant b = new Etudiant("Martin", "Paul");
		b.addNote(18);
		Etudiant sansNote = new Etudiant("Durand", "Luc");
		// Each student's average counts once, and a student without notes counts as 0: (12 + 18 +
		// 0) / 3 = 10. An empty array gives 0.
		assertEquals(10., Etudiant.moyenneGenerale(new Etudiant[] { a, b, sansNote }));
		assertEquals(0., Etudiant.moyenneGenerale(new Etudiant[0]));
	}

	@Test
	void affichage() {
		Etudiant e = new Etudiant("Dupont", "jEAN");
		// The nom is upper-cased and the prénom capitalised with the rest lowered; each note then
		// follows as a double after a space.
		assertEquals("DUPONT Jean :", e.toString());
		e.addNote(12);
		e.addNote(15);
		assertEquals("DUPONT Jean : 12.0 15.0", e.toString());
	}

}
