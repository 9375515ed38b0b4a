package com.sr.exorcist.TiaoZhan;

/**
 *挑战失败
 */
public class TZlost {
}
