package com.lanralix.android.chinese.learn.entity
