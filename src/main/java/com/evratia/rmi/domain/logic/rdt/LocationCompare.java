/*
 * Orders RDT job records by a location chosen from each job's type; when both jobs are discharges,
 * their in-time decides the order instead.
 */
package com.evratia.rmi.domain.logic.rdt;

import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.util.NullChecker;

import java.util.Comparator;

public class LocationCompare implements Comparator<RdtDomain> {

	// RdtDomain 을 작업유형별 Location 기준으로 정렬한다.
	
	public LocationCompare(){}
	
	public int compare(RdtDomain domain1, RdtDomain domain2) {
		
		// GI, MI, GC, LC and DS use the planned location, while GO, MO, LD and MT use the current
		// location; any other type leaves both location and in-time empty.
		String jobTypePre = NullChecker.fixNullString(domain1.getJobOdrJobtype());
		String locationPre = "";
		String indatePre = "";
		if ("GI".equals(jobTypePre) || "MI".equals(jobTypePre)
				|| "GC".equals(jobTypePre) || "LC".equals(jobTypePre)) {
			
			locationPre = NullChecker.fixNullString(domain1.getMappPlocation());
			
		} else if ("GO".equals(jobTypePre) || "MO".equals(jobTypePre)
				|| "LD".equals(jobTypePre) || "MT".equals(jobTypePre)) {
			
			locationPre = NullChecker.fixNullString(domain1.getMappClocation());
			
		} else if ("DS".equals(jobTypePre)) {
			
			locationPre = NullChecker.fixNullString(domain1.getMappPlocation());
			indatePre = NullChecker.fixNullString(domain1.getIndatetime());
			
		}

		String jobTypePost = NullChecker.fixNullString(domain2.getJobOdrJobtype());
		String locationPost = "";
		String indatePost = "";
		if ("GI".equals(jobTypePost) || "MI".equals(jobTypePost)
				|| "GC".equals(jobTypePost) || "LC".equals(jobTypePost)) {
			
			locationPost = NullChecker.fixNullString(domain2.getMappPlocation());
			
		} else if ("GO".equals(jobTypePost) || "MO".equals(jobTypePost)
				|| "LD".equals(jobTypePost) || "MT".equals(jobTypePost)) {
			
			locationPost = NullChecker.fixNullString(domain2.getMappClocation());
			
		} else if ("DS".equals(jobTypePost)) {
			
			locationPost = NullChecker.fixNullString(domain2.getMappPlocation());
			indatePost = NullChecker.fixNullString(domain2.getIndatetime());
		}

		int rtnVal = 0;
		// 10자리가 아닌 Location 은 비교 가능한 길이로 채운다.
		if(locationPre.length() != 10){
			locationPre = "0"+locationPre+"000000000";
		}
		if(locationPost.length() != 10){
			locationPost = "0"+locationPost+"000000000";
		}
		
		// The first eight characters sort ascending, character 8 is ignored, and character 9
		// breaks ties in descending order.
		String subLocPre1 = locationPre.substring(0, 8);
		String subLocPost1 = locationPost.substring(0, 8);
		String subLocPre2 = locationPre.substring(9, 10);
		String subLocPost2 = locationPost.substring(9, 10);
		
		if(subLocPre1.equals(subLocPost1)){
			if(subLocPre2.compareTo(subLocPost2) > 0){
				rtnVal = -1;
			}else if(subLocPre2.compareTo(subLocPost2) < 0){
				rtnVal = 1;
			}else{
				rtnVal = 0;
			}
		}else{
			if(subLocPre1.equals(subLocPost1)){

			}else{
				if(subLocPre1.compareTo(subLocPost1) > 0){
					rtnVal = 1;
				}else if(subLocPre1.compareTo(subLocPost1) < 0){
					rtnVal = -1;
				}else{
					if(subLocPre2.compareTo(subLocPost2) > 0){
						rtnVal = -1;
					}else if(subLocPre2.compareTo(subLocPost2) < 0){
						rtnVal = 1;
					}else{
						rtnVal = 0;
					}
				}
			}
		}
		
		// When both jobs are DS, only the in-time decides the order, overriding the location
		// result. Equal times give 0.
		if ("DS".equals(jobTypePre) && "DS".equals(jobTypePost)) {
			if(indatePre.compareTo(indatePost) > 0){
				rtnVal = 1;
			}else if(indatePre.compareTo(indatePost) < 0){
				rtnVal = -1;
			}else{
				rtnVal = 0;
			}
		}
		
		return rtnVal;
	}

}
