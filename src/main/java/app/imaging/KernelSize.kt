package app.imaging

/** The width and height of a filter kernel, in pixels. */
typealias KernelSize = org.opencv.core.Size
