/*
 * A named ArrayList of SceneBeanItem entries that adds no members of its own.
 */
package com.elrenix.commonmodule.bean

class SceneBean : ArrayList<SceneBeanItem>()
