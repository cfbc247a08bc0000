/*
 * Holds one order's detail as mutable text fields plus a mutable issueImages list, all defaulting
 * to empty.
 */
package com.elrenix.commonmodule.bean

data class OrderDetailBean @JvmOverloads constructor(

    
    var address: String = "",

    
    var contectPhone: String = "",

    
    var contectUser: String = "",

    
    var id: String ="",

    
    var issueDesc: String = "",

    
    var issueImages: MutableList<String> = mutableListOf(),

    
    var issueType: String = "",

    
    var leftAuthTime: String = "",

    
    var orderNo: String = "",

    
    var orderState: String = "",

    
    var orderTime: String = "",

    
    var projectName: String = ""

)
