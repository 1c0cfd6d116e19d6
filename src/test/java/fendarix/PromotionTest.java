/*
 * Checks that students built with a promotion join it, how the promotion prints them, and how delE
 * removes them.
 */
package fendarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PromotionTest {

	@Test
	void inscriptionEtAffichage() {
		Promotion promo = new Promotion("L3");
		assertEquals("L3", promo.toString());
		Etudiant a = new Etudiant("Dupont", "Jean", promo);
		a.addNote(12);
		new Etudiant("Martin", "Paul", promo);
		// Students print in joining order, each in brackets after the promotion's name.
		assertEquals("L3 [DUPONT Jean : 12.0] [MARTIN Paul :]", promo.toString());
	}

	@Test
	void suppressionLeDernierPrendLaPlaceLibre() {
		Promotion promo = new Promotion("L3");
		Etudiant a = new Etudiant("Aa", "Un", promo);
		new Etudiant("Bb", "Deux", promo);
		new Etudiant("Cc", "Trois", promo);
		// Removing the first of three moves the last into its slot, so the order becomes Cc, Bb. A
		// second removal of the same student returns false.
		assertTrue(promo.delE(a));
		assertEquals("L3 [CC Trois :] [BB Deux :]", promo.toString());
		assertFalse(promo.delE(a));
	}

	@Test
	void suppressionDUnEtudiantHorsDeLaPromotion() {
		Promotion promo = new Promotion("L3");
		new Etudiant("Dupont", "Jean", promo);
		Etudiant autre = new Etudiant("Martin", "Paul", new Promotion("M1"));
		Etudiant sansPromo = new Etudiant("Durand", "Luc");
		// Students of another promotion or of none are refused, and the list is left as it was.
		assertFalse(promo.delE(autre));
		assertFalse(promo.delE(sansPromo));
		assertEquals("L3 [DUPONT Jean :]", promo.toString());
	}

}
