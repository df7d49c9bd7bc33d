/*
 * Declares the main activity, which only inflates activity_main through the AppCompatActivity
 * layout constructor.
 */
package com.zendetra.authy

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity(R.layout.activity_main)
