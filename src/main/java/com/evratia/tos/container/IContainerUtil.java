/*
 * Contract for ContainerUtil's two readers of a container size-type code string.
 */
package com.evratia.tos.container;


public interface IContainerUtil {

	public String getISOLengthByISO(String iso);

	public String isHicubicByISO(String iso);
}
