/*
 * Subclass of ArrayList holding ProjectBeanItem entries under a single type name.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class ProjectBean : ArrayList<ProjectBeanItem>()
