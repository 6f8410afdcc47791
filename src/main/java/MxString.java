/*
 * Holds a Java String as a script value: + with another string returns a new concatenated value,
 * += appends to var in place and returns this, and any other operand goes to error.
 */
import java.io.PrintWriter;

// string
class MxString extends MxDataType {
    String var;
    public MxString(String str){this.var=str;}
    public String typename(){return "string";}
    public MxDataType copy(){return new MxString(var);}
    public void print(PrintWriter w) {
        if(null!=this.name){w.print(this.name + " = ");}
        w.print(var);w.println();
    }
    public MxDataType plus(MxDataType b){
        if(b instanceof MxString){return new MxString(this.var +((MxString)b).var);}
        else{return error(b,"+");}
    }
    public MxDataType add(MxDataType b){
        if(b instanceof MxString){this.var+=((MxString)b).var; return this;}
        else{return error(b,"+=");}
    }
}
