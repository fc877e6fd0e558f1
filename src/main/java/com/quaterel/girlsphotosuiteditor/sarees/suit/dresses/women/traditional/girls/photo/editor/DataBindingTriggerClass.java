package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

/**
 * Empty class to trigger databinding compiler.
 */

public class DataBindingTriggerClass {
}
