/*
 * Builds text timestamps from the device clock in the default time zone and locale, in two layouts
 * that join a date part and a time part with an underscore.
 */
package fes.app.com.fra.DATA;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GetDateTime {

public String datetime(){
	
	   Calendar cal = Calendar.getInstance();
	    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
	    SimpleDateFormat sdf_time = new SimpleDateFormat("HH.mm.ss");
	    // Both parts come from the same Calendar instant, so they always agree; the result reads
	    // dd-MMM-yyyy_HH.mm.ss, with the month as the locale's short name.
	    String date_time=sdf.format(cal.getTime())+"_"+sdf_time.format(cal.getTime()); 
		
	 return date_time;
	  
}
public String datetimefor_image(){
	
	   Calendar cal = Calendar.getInstance();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    SimpleDateFormat sdf_time = new SimpleDateFormat("HH_mm_ss");
	String time=sdf_time.format(cal.getTime());
	    System.out.println("time is"+time);
	    // Gives yyyy-MM-dd_HH_mm_ss, made only of digits, hyphens and underscores, with no dots or
	    // colons in the time.
	    String date_time=sdf.format(cal.getTime())+"_"+sdf_time.format(cal.getTime()); 
		
	 return date_time;
	  
}

	public static void main(String[] args) {
	}

}
