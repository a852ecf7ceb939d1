/*
 * Turns a Scene's loading, error or data state into list cells for an adapter. Every public
 * mapping method funnels into the generic mapScene, which picks one of three caller-supplied
 * lambdas by the scene's subtype. The declarative overloads fill in the loading and error branches
 * with a full-screen loader cell and a full-screen error cell wired to a retry callback, so
 * callers supply only the data branch. The class holds no state.
 */
package com.dornemex.onrewind.ui.base.mapper

import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI
import com.dornemex.onrewind.ui.base.cell.CommonFullErrorCell
import com.dornemex.onrewind.ui.base.cell.CommonFullLoaderCell
import com.dornemex.onrewind.ui.util.log
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

class BaseSceneMapper {

    /**
     * The when has no else branch, so it compiles only while these three cases cover every Scene;
     * a new subtype would need a branch here.
     */
    fun <T> mapScene(
        scene: Scene<*, *>,
        loadingDelegate: (Scene.Loading<*, *>) -> T,
        errorDelegate: (Scene.Error<*, *>) -> T,
        dataDelegate: (Scene.Data<*, *>) -> T
    ): T {
        // Logs on every dispatch, whichever public wrapper led here.
        log("mapSceneToCells")

        return when (scene) {
            is Scene.Loading<*, *> -> loadingDelegate(scene)
            is Scene.Error<*, *> -> errorDelegate(scene)
            is Scene.Data<*, *> -> dataDelegate(scene)
        }
    }

    // region Simple (without forwarded params)

    fun mapSceneToCell(
        scene: Scene<*, *>,
        loadingDelegate: (Scene.Loading<*, *>) -> Cell<*, *>,
        errorDelegate: (Scene.Error<*, *>) -> Cell<*, *>,
        dataDelegate: (Scene.Data<*, *>) -> Cell<*, *>,
    ): Cell<*, *> {
        // Only narrows T to Cell; the caller still supplies all three branches.
        return mapScene(scene, loadingDelegate, errorDelegate, dataDelegate)
    }

    // endregion

    // region Declarative (with forwarded params)

    fun mapSceneToCells(
        scene: Scene<*, *>,
        onRetryClicked: (CommonErrorUI) -> (Unit),
        dataDelegate: (Scene.Data<*, *>) -> List<Cell<*, *>>
    ): List<Cell<*, *>> {
        // The error branch casts it.error to CommonErrorUI, so an error of any other type throws
        // ClassCastException here.
        return mapScene(
            scene,
            loadingDelegate = { listOf(this.getFullLoaderCell()) },
            errorDelegate = { listOf(this.getFullErrorCell(it.error as CommonErrorUI, onRetryClicked = onRetryClicked)) },
            dataDelegate = dataDelegate
        )
    }

    /**
     * Single-cell counterpart of mapSceneToCells; the named loadingDelegate and errorDelegate
     * arguments select the three-lambda overload above.
     */
    fun mapSceneToCell(
        scene: Scene<*, *>,
        onRetryClicked: (CommonErrorUI) -> (Unit),
        dataDelegate: (Scene.Data<*, *>) -> Cell<*, *>,
    ): Cell<*, *> {
        return mapSceneToCell(
            scene,
            loadingDelegate = { this.getFullLoaderCell() },
            errorDelegate = { this.getFullErrorCell(it.error as CommonErrorUI, onRetryClicked = onRetryClicked) },
            dataDelegate = dataDelegate
        )
    }

    /**
     * Builds a new loader cell on each call; nothing is cached.
     */
    fun getFullLoaderCell(): Cell<*, *> {
        return CommonFullLoaderCell()
    }

    /**
     * Neither wrapper passes itemDecoration, so cells built through them keep the null default.
     */
    fun getFullErrorCell(
        error: CommonErrorUI,
        itemDecoration: ItemDecoration? = null,
        onRetryClicked: (CommonErrorUI) -> Unit
    ): Cell<*, *> {
        return CommonFullErrorCell(error, itemDecoration, onRetryClicked)
    }

    // endregion
}
