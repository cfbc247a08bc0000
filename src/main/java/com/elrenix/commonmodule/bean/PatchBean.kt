/*
 * Bundles basic, latest and patch file records with version, client, info and upgrade mode
 * strings.
 */
package com.elrenix.commonmodule.bean

/**
 * Every property has a default, so the no-argument form builds an empty bean.
 */
data class PatchBean @JvmOverloads constructor(
        var basicFile: BasicFile = BasicFile(),
        var latestFile: LatestFile = LatestFile(),
        var latestVersion: String = "",
        var appClientId: String = "",
        var info: String = "",
        var upgradeMode: String = "",
        var patchFile: PatchFile = PatchFile()
)
