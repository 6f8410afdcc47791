/*
 * Maps variable names to MxDataType values in a chain of scopes, each table linking to a static
 * and a dynamic parent. Lookups and assignments pick one chain with is_static and start from a
 * table a given number of writable levels up, or from the top for a negative level. getValue
 * searches upward from there until the name is found. setValue stores into the first table from
 * there that is not read-only.
 */
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

class MxSymbolTable extends HashMap {
    MxSymbolTable static_parent;
    MxSymbolTable dynamic_parent;
    boolean read_only;
    public MxSymbolTable(MxSymbolTable sparent,MxSymbolTable dparent) {
        this.static_parent=sparent;
        this.dynamic_parent=dparent;
        read_only=false;
    }
    public void setReadOnly(){read_only=true;}
    public final MxSymbolTable staticParent(){return this.static_parent;}
    public final MxSymbolTable dynamicParent(){return this.dynamic_parent;}
    public final MxSymbolTable parent(boolean is_static){return is_static ? static_parent : dynamic_parent;}
    public final boolean containsVar(String name){return this.containsKey(name);}
    private final MxSymbolTable gotoLevel(int level,boolean is_static) {// go up level tables (read-only ones not counted); level <0 means the global table
        MxSymbolTable st=this;
        if(level<0){ // up to global
            // Climbs until it reaches a table whose static parent is null.
            while(null!=st.static_parent){
                st=st.parent(is_static); 
            }
        }else{ // only consider writable tables
            for(int i=level;i>0;){
                // Read-only tables are skipped before each step and not counted. Example: from a
                // read-only table whose parent P is writable, level 1 skips to P and then steps to
                // the parent of P.
                while(st.read_only){st=st.parent(is_static);assert(st!=null);}
                if(null!=st.parent(is_static)){st=st.parent(is_static);i--;}else{break;}
            }
        }
        return st;
    }
    public final MxDataType getValue(String name,boolean is_static,int level){
        MxSymbolTable st=gotoLevel(level,is_static);
        Object x=st.get(name);
        // If no table up the chain has the name, the loop ends at the top and null is returned.
        while(null==x && null!=st.parent(is_static)){
            st=st.parent(is_static);
            x=st.get(name);
        }
        return (MxDataType)x;
    }
    public final void setValue(String name,MxDataType data,boolean is_static,int level) {
        MxSymbolTable st=gotoLevel(level,is_static);
        // Walks past read-only tables so a write never lands in one; the assert expects a writable
        // table above them.
        while(st.read_only){st=st.parent(is_static);assert(st!=null);}
        st.put(name,data);
    }
    public void what(PrintWriter output) {
        // Values come in HashMap iteration order, not in the order they were defined.
        Iterator it=this.values().iterator();
        while(it.hasNext()){
            MxDataType d=(MxDataType)it.next();
            if(d instanceof MxFunction){
                // Internal functions are left out of the listing.
                if(((MxFunction)d).isInternal())continue;
            }
            d.what(output);
        }
    } 

    public void what(){what(new PrintWriter (System.out, true));}
    
}
