package com.dornemex.onrewind.feature.stats
