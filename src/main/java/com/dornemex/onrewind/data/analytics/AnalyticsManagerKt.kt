package com.dornemex.onrewind.data.analytics
