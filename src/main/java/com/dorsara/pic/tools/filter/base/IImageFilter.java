/*
 * Contract for a filter step: it takes one Image and returns the processed one.
 */
package com.dorsara.pic.tools.filter.base;

/**
 * 图片滤镜：对Image的像素（colorArray）做处理，返回处理后的Image
 */
public interface IImageFilter {

	public Image process(Image imageIn);
}
