import java.io.PrintWriter;

// function; internal ones are left out of a table's what()
class MxFunction extends MxDataType {
    boolean internal;
    MxFunction(boolean internal){this.internal=internal;}
    public boolean isInternal(){return internal;}
    public String typename(){return "function";}
    /**
     * Copying yields this same object, so name and internal are shared by every copy.
     */
    public MxDataType copy(){return this;}
    public void print(PrintWriter w){if(null!=this.name){w.print(this.name + " = ");}w.println("<function>");}
}
