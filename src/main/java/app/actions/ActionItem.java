/*
 * Holds a title, an action id and a JSON action object in final fields, with toString printing
 * them in a JSON-like layout.
 */
package app.actions;

import org.json.JSONObject;

public final class ActionItem {
   public final String title;
   public final String actionId;
   
   public final JSONObject action;
   
   public ActionItem(String title, String actionId, JSONObject action){
	   this.title = title;
	   this.actionId = actionId;
	   this.action = action;
   }
   
   @Override
   public final String toString(){
	   // Values are concatenated as they are, so a null field prints as the word null.
	   return "{\n" + 
              "\"title\": \""+this.title+ "\" ," +"\n " +
              "\"actionId\": \""+this.actionId+ "\" ," +"\n " +
              "\"action\": "+this.action + "," +"\n"+
              "}";
    }
   

}
