/*
 * Holds two strings, img_url and low_img_url, as one immutable value.
 */
package com.obvovex.face.swap.models

data class Template(val img_url: String, val low_img_url: String)
