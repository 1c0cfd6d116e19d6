package fendarix;

import java.util.Arrays;

public class Promotion {

	String nom;
	Etudiant[] etudiants;

	public Promotion(String nom) {
		this.nom = nom;
		this.etudiants = new Etudiant[0];
	}

	/**
	 * Nothing checks for duplicates, so adding the same student twice lists them twice.
	 */
	public void addEtudiant(Etudiant e) {
		Etudiant[] nouvEtudiants = Arrays.copyOf(this.etudiants,
				this.etudiants.length + 1);
		nouvEtudiants[nouvEtudiants.length - 1] = e;
		this.etudiants = nouvEtudiants;
	}

	public boolean delE(Etudiant e) {
		if (e.promo != this) { // vérifie si l'étudiant n'est pas un étudiant de la classe
//								.promo correspond à la promotion passée lors de la création de l'étudiant
			return false;
		}
		int ie = 0;
		// Relies on e.promo == this meaning e is in the array.
		while (this.etudiants[ie] != e) {
			ie++;
		}
		// The last student fills the freed slot, so order changes. Removing a from [a,b,c] gives
		// [c,b].
		this.etudiants[ie] = this.etudiants[this.etudiants.length - 1];
		etudiants = Arrays.copyOf(this.etudiants, this.etudiants.length - 1);
		e.promo = null; // sans ça , l'étudiant garde comme promotion celle d'avant
		return true;
	}

	@Override
	public String toString() {
		String res = this.nom;
		for (Etudiant e : this.etudiants) {
			res = res + " [" + e + "]";
		}
		return res;
	}
}
