/*
 * Declares an empty public class in the Hero package with no members.
 */
package com.sr.exorcist.Hero;

public class HeroImage {
}
