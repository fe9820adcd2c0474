/*
 * Builds JSON request bodies for the server as strings. Each static method copies its arguments
 * under fixed keys into an inner object, wraps it as {"req":{...}} and returns the serialized
 * text; the methods share no state and none calls another. Under org.json a null argument removes
 * its key rather than writing null, so an absent key means a null input. If a put throws, the
 * error is logged and the partly built object is returned, which is "{}" when req was never
 * attached. All methods except loginRequest and registrationRequest also log the finished body.
 */
package com.connection;

import com.jalrafen.Logger;

import org.json.JSONObject;

public class JsonRequest {

	/**
	 * The email argument goes under the key "username"; the body, which holds the password, is not
	 * logged here.
	 */
	public static String loginRequest(String email, String password) {
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("username", email);
			req.put("password", password);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in loginRequest() :" + e.toString());
		}
		return json.toString();
	}

	/**
	 * All ten arguments go under keys matching their parameter names, so the location and package
	 * ids travel as strings, e.g. "cityid":"12" rather than a number.
	 */
	public static String registrationRequest(String fname, String lname,
			String email, String occupation, String phone, String password,
			String cityid, String stateid, String countryid, String packageid) {
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("fname", fname);
			req.put("lname", lname);
			req.put("email", email);
			req.put("occupation", occupation);
			req.put("phone", phone);
			req.put("password", password);
			req.put("cityid", cityid);
			req.put("stateid", stateid);
			req.put("countryid", countryid);
			req.put("packageid", packageid);

			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in registrationRequest() :" + e.toString());
		}
		return json.toString();
	}

    public static String myAccountRequest(String id, String fname, String lname,
                                          String address, String country, String state, String city, String phone,
                                          String zip, String website_url,String fax,
                                          String username,String email,String feerangefrom,String feerangeto,String travelsfrom,String occupation,
                                          String organization,String photo) {
        // Several keys differ from parameter names: country, state and city become countryid,
        // stateid and cityid, zip becomes zipcode and website_url becomes websiteurl; the other
        // fourteen keep their names.
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("id", id);
            req.put("fname", fname);
            req.put("lname", lname);
            req.put("address", address);
            req.put("countryid", country);
            req.put("stateid", state);
            req.put("cityid", city);
            req.put("phone", phone);
            req.put("zipcode", zip);
            req.put("websiteurl", website_url);
            req.put("username", username);
            req.put("fax", fax);
            req.put("email", email);
            // The fee range bounds and travelsfrom are passed through as the strings given, not as
            // numbers.
            req.put("feerangefrom", feerangefrom);
            req.put("feerangeto", feerangeto);
            req.put("travelsfrom", travelsfrom);
            req.put("occupation", occupation);
            req.put("organization", organization);
            req.put("photo", photo);
            json.put("req", req);
        } catch (Exception e) {
            Logger.errorLog("Error in myAccountRequest() :" + e.toString());
        }
        // Logging comes after the try, so the body is logged even when a put failed part way.
        Logger.errorLog("myAccountRequest() :  " + json.toString());
        return json.toString();
    }


    public static String profileRequest(String id, String sdes, String pdes) {
		// Three fields only: id, sdes and pdes, each copied unchanged.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("sdes", sdes);
			req.put("pdes", pdes);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in profileRequest() :" + e.toString());
		}
		Logger.errorLog("profileRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** PhotoGallery Request PARAMS********************************/

	public static String PhotoGalleryRequest(String id, String title) {
		// Only id and title are sent for a photo gallery entry.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("title", title);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in PhotoGalleryRequest() :" + e.toString());
		}
		Logger.errorLog("PhotoGalleryRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** VideoGallery Request PARAMS********************************/

	public static String VideoGalleryRequest(String id, String title,
			String des, String url) {
		// Four fields: id, title, des and url, with the url kept as a plain string.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("title", title);
			req.put("des", des);
			req.put("url", url);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in VideoGalleryRequest() :" + e.toString());
		}
		Logger.errorLog("VideoGalleryRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** Material Request PARAMS********************************/

	public static String materialRequest(String id, String mid, String title,
			String sdes, String photo, String price) {
		// The price is sent as a JSON string, not a number, e.g. "price":"9.50".
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("mid", mid);
			req.put("title", title);
			req.put("sdes", sdes);
			req.put("photo", photo);
			req.put("price", price);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in materialRequest() :" + e.toString());
		}
		Logger.errorLog("materialRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** Download Request PARAMS********************************/

	public static String downloadRequest(String id, String doid, String title,
			String des) {
		// Carries id, doid, title and des, with doid as a key separate from id.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("doid", doid);
			req.put("title", title);
			req.put("des", des);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in downloadRequest() :" + e.toString());
		}
		Logger.errorLog("downloadRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** Testimonial Request PARAMS********************************/

	public static String testimonialRequest(String id, String name,
			String email, String about, String loc, String desc, String active) {
		// Seven fields; active is passed as a string, so the flag arrives in whatever form the
		// caller supplies, e.g. "1".
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("name", name);
			req.put("email", email);
			req.put("about", about);
			req.put("loc", loc);
			req.put("desc", desc);
			req.put("active", active);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in testimonialRequest() :" + e.toString());
		}
		Logger.errorLog("testimonialRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** HelpdeskRequest PARAMS********************************/

	public static String helpdeskRequest(String id, String nature, String type,
			String desc) {
		// Four fields, with nature and type sent as free strings.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("nature", nature);
			req.put("type", type);
			req.put("desc", desc);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in helpdeskRequest() :" + e.toString());
		}
		Logger.errorLog("helpdeskRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** ClientRequest PARAMS********************************/

	public static String clientRequest(String id, String name, String detail,
			String logo) {
		// The logo value is copied as given under "logo".
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("name", name);
			req.put("detail", detail);
			req.put("logo", logo);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in clientRequest() :" + e.toString());
		}
		Logger.errorLog("clientRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** ArticleRequest PARAMS********************************/

	public static String articleRequest(String id, String title, String sdes,
			String des) {
		// Same four keys as programeOutlineRequest, but here the third argument is sdes and the
		// fourth is des.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("title", title);
			req.put("sdes", sdes);
			req.put("des", des);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in articleRequest() :" + e.toString());
		}
		Logger.errorLog("articleRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** ProgrameOutlineRequest PARAMS********************************/

	public static String programeOutlineRequest(String id, String title,
			String des, String sdes) {
		// Argument order differs from key order: the third argument goes to "des" and the fourth
		// to "sdes", so the call ("1","T","long","short") yields des "long" and sdes "short".
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("title", title);
			req.put("sdes", sdes);
			req.put("des", des);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in programeOutlineRequest() :"
					+ e.toString());
		}
		Logger.errorLog("programeOutlineRequest() :  " + json.toString());
		return json.toString();
	}

	/******************** CalendarRequest PARAMS********************************/

	public static String calendarRequest(String id, String programid,
			String details, String venue, String stateid, String cityid,
			String datefrom, String dateto, String fee, String seats,
			String active) {
		// Eleven fields, all strings; datefrom and dateto pass through unformatted, so their
		// format is whatever the caller supplies.
		JSONObject json = new JSONObject();
		try {
			JSONObject req = new JSONObject();
			req.put("id", id);
			req.put("programid", programid);
			req.put("details", details);
			req.put("venue", venue);
			req.put("stateid", stateid);
			req.put("cityid", cityid);
			req.put("datefrom", datefrom);
			req.put("dateto", dateto);
			req.put("fee", fee);
			req.put("seats", seats);
			req.put("active", active);
			json.put("req", req);
		} catch (Exception e) {
			Logger.errorLog("Error in calendarRequest() :" + e.toString());
		}
		Logger.errorLog("calendarRequest() :  " + json.toString());
		return json.toString();
	}
}
