/*
 * Declares an empty class with no fields, methods or links.
 */
package fendarix;

public class EtudiantBoursier {

}
