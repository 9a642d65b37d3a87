/*
 * Mutable data class holding proName, an id string and an isCheck flag, all three used by equals
 * and copy.
 */
package com.jalromex.xjpai.model

data class ProDto(var proName:String,var id:String,var isCheck:Boolean )
