/*
 * Mutable data class holding a name string and an integer imgId; equals and hashCode compare both
 * fields.
 */
package com.jalromex.xjpai.model

data class MenuDto(var name:String,var imgId:Int)
