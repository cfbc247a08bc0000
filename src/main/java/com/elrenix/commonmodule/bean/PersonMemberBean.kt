/*
 * Gives a named ArrayList subtype that holds PersonMemberBeanItem entries.
 */
package com.elrenix.commonmodule.bean

class PersonMemberBean : ArrayList<PersonMemberBeanItem>()
