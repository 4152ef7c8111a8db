package com.belveren.babypuzzle

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A card of the pair game: whether it is matched, whether it shows its picture, and the index of
 * its picture in BabyActivityPair.thumbResIds.
 */
class BabyPairImageView : ImageView {
    var ibMatched: Boolean = false
    var ibIsOpen: Boolean = false
    var iRandResID: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
