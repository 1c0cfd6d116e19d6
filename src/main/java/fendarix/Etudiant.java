package fendarix;

import java.util.Arrays;

public class Etudiant {

	String nom;
	String prenom;
	double[] notes;
	Promotion promo;
	String id;
	static int nextNum = 1;

	public Etudiant(String nom, String prenom) {
		this.nom = nom;
		this.prenom = prenom;
		this.notes = new double[0];
		this.promo = null;
		// nextNum is shared by all students, so the first "Dupont" created gets id "dupont1".
		this.id = this.nom.toLowerCase() + (nextNum++);
	}

	public Etudiant(String nom, String prenom, Promotion promo) {
		this(nom, prenom);
		this.promo = promo;
		// Keeps both sides linked, so promo must not be null.
		promo.addEtudiant(this);
	}

	public void addNote(double n) { // ajout note à l'étudiant
		// Each note copies the whole array into one a single slot longer.
		double[] nouvNotes = Arrays.copyOf(this.notes, notes.length + 1);
		nouvNotes[nouvNotes.length - 1] = n;
		this.notes = nouvNotes;
	}

	public double moyenne() { // donne la moyenne de l'étudiant
		if (this.notes.length == 0) {
			// With no notes the average is 0, not NaN.
			return 0.;
		}
		double sommeNotes = 0.;
		for (double n : this.notes) {
			sommeNotes += n;
		}
		return sommeNotes / this.notes.length;
	}

	public static double moyenneGenerale(Etudiant[] tab) { // donne la
		// moyenne des
		// étudiants
		// dans le
		// tableau tab
		double m = 0.;
		// Students without notes count as 0 here.
		for (Etudiant e : tab) {
			m += e.moyenne();
		}
		if (tab.length != 0) { // permet de vérifier que le tableau
			// n'est pas vide
			m = m / tab.length;
		}
		return m;
	}

	@Override
	public String toString() { // donne le nom, le prénom et les notes
		// de l'élève
		String res = this.nom.toUpperCase() + " ";
		// prenom must be non-empty, and "jEAN" becomes "Jean".
		res = res + String.valueOf(this.prenom.charAt(0)).toUpperCase();
		res = res + this.prenom.substring(1).toLowerCase() + " :";
		for (double n : this.notes) {
			res = res + " " + n;
		}
		return res;
	}

}
