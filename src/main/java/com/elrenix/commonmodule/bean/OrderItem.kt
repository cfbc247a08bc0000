/*
 * Holds one order's summary as mutable strings.
 */
package com.elrenix.commonmodule.bean

/**
 * orderTime and projectName have no defaults, so every constructor, Java overloads included,
 * requires them.
 */
data class OrderItem @JvmOverloads constructor(


    var address: String = "",

    
    var completeTime: String = "",

    
    var id: String ="",

    
    var orderDescription: String = "",

    
    var orderState: String = "",

    
    var orderTime: String,

    
    var projectName: String

)
