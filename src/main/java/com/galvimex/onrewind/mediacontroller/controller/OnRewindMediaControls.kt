/*
 * Extends the shared media controls contract without adding any members.
 */
package com.galvimex.onrewind.mediacontroller.controller

import com.galvimex.dioptra.core.MediaControls

interface OnRewindMediaControls : MediaControls
