/*
 * Holds a province and an integer score, the payload of an art score answer.
 */
package com.lb.data

data class ArtScoreBean(val province: String, val score: Int)
