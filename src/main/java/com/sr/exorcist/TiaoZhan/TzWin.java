/*
 * Declares an empty public class with no fields or methods.
 */
package com.sr.exorcist.TiaoZhan;

public class TzWin {
}
